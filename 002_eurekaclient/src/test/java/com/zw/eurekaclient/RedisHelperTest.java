/*
 * Tests RedisHelper against the master that the sentinel reports. Values are read back both
 * through the helper and through a direct Jedis connection. A helper built without Spring should
 * answer null or false instead of throwing.
 */
package com.zw.eurekaclient;

import com.zw.eurekaclient.component.RedisHelper;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.Jedis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Redis calls reach the master that the sentinel names, and fail soft without Redis.
 */
public class RedisHelperTest extends ProgramTestBase {

    @Autowired
    private RedisHelper redisHelper;

    @Test
    public void callsReachTheSentinelsMaster() throws Exception {
        String key = "p8-" + UUID.randomUUID();
        redisHelper.setString(key, "a", 3);
        redisHelper.setAppendString(key, "b", 3);
        // A direct connection to the master confirms that the append landed in database 3.
        try (Jedis master = new Jedis("127.0.0.1", 6379)) {
            master.auth("f3redis");
            master.select(3);
            assertEquals("ab", master.get(key));
        }
        assertTrue(redisHelper.isContainsKey(key, 3));
        assertFalse(redisHelper.isContainsKey(key, 4));
        assertEquals("ab", redisHelper.get(key, 3));

        redisHelper.setString(key + "-2", null, 3);
        // Expected: the stored text, an empty string for the key set with null, and null for a key
        // never set.
        assertEquals(Arrays.asList("ab", "", null), redisHelper.getList(Arrays.asList(key, key + "-2", key + "-3"), 3));
        // The pattern matches the key and key-2, so two keys are expected.
        assertEquals(2, redisHelper.scanKeys(key + "*", 1, 3).size());
        assertEquals(Long.valueOf(1), redisHelper.setExpire(key, 100, 3));

        assertEquals(Long.valueOf(1), redisHelper.del(key, 3));
        // A second delete of the same key is expected to return null, not 0.
        assertNull(redisHelper.del(key, 3));
        assertNull(redisHelper.get(key, 3));
        redisHelper.deleteKey(new String[]{key + "-2"}, 3);
        assertFalse(redisHelper.isContainsKey(key + "-2", 3));
        assertNull(redisHelper.getList(null, 3));
    }

    @Test
    public void withoutRedisCallsAnswerNullOrFalse() throws Exception {
        // Built with new, outside Spring, so nothing is injected into it.
        RedisHelper none = new RedisHelper();
        none.setString("k", "v", 0);
        assertFalse(none.isContainsKey("k", 0));
        assertNull(none.get("k", 0));
        assertNull(none.del("k", 0));
        assertNull(none.setExpire("k", 10, 0));
        assertNull(none.scanKeys("*", null, 0));
        assertNull(none.getList(Arrays.asList("k"), 0));
    }
}
