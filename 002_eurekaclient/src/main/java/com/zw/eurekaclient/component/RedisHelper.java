/*
 * Wraps a Jedis pool that reaches the Redis master through sentinels. Each public operation
 * borrows a connection, selects the requested database index, runs one command and gives the
 * connection back in finally. Exceptions are logged and swallowed, so callers see null, false or
 * no effect instead of an error. When the pool could not be created, every borrow returns null and
 * each operation fails softly in the same way.
 */
package com.zw.eurekaclient.component;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisSentinelPool;
import redis.clients.jedis.ScanParams;
import redis.clients.jedis.ScanResult;

@Component
public class RedisHelper {
    Logger log = LoggerFactory.getLogger(RedisHelper.class);
    @Value("${redis.sentinels}")
    private String sentinels ;
    @Value("${redis.password}")
    private String password ;
    /**
     * These literal initial values are replaced when the property is injected, so they do not act
     * as defaults.
     */
    @Value("${redis.max_active}")
    private int MAX_ACTIVE = 200;
    @Value("${redis.max_idle}")
    private int MAX_IDLE = 50;
    @Value("${redis.max_wait}")
    private int MAX_WAIT = 10000;
    @Value("${redis.timeout}")
    private int TIMEOUT = 100000;
    @Value("${redis.test_on_borrow}")
    private boolean TEST_ON_BORROW = true;

    private JedisSentinelPool jedisPool = null ;

    @PostConstruct
    private void init () {
        // The property is a comma-separated host:port list. The HashSet drops duplicate entries.
        String[] sentinelArry =  sentinels.split(",");
        Set<String> sentinelSet = new HashSet<String>(Arrays.asList(sentinelArry));
        try {
            JedisPoolConfig config = new JedisPoolConfig();
            config.setMaxTotal(MAX_ACTIVE);
            config.setMaxIdle(MAX_IDLE);
            config.setMaxWaitMillis(MAX_WAIT);
            config.setTestOnBorrow(TEST_ON_BORROW);
            if(!sentinelSet.isEmpty()) {
                // The pool watches the master named "mymaster" and uses a 4000 ms connection
                // timeout. If construction throws, the error is logged and jedisPool stays null,
                // so later getJedis calls return null.
                jedisPool = new JedisSentinelPool("mymaster",sentinelSet,config, 4000, password);
            }
        } catch (Exception e) {
            log.error("First create JedisPool error : " + e);
        }
    }
	
	/**
	 * Borrowing is serialized across threads. select() changes only the borrowed connection, so
	 * each caller gets its own database index. This returns null when there is no pool or the
	 * borrow or select fails, and callers must check for that.
	 */
	public  synchronized Jedis getJedis(int dbIndex) {
        Jedis jedis = null;
        try {
            if (jedisPool != null) {
                jedis = jedisPool.getResource();
                jedis.select(dbIndex);
            }
        } catch (Exception e) {
            log.error("Get jedis error : "+e);
            // The borrow succeeded but select failed. Closing the connection hands it back to the
            // pool before the method returns null.
            returnResource(jedis);
            jedis = null;
        }
        return jedis;
    }

    /**
     * On a pooled Jedis, close hands the connection back to the pool rather than dropping it. A
     * null value is ignored, so finally blocks can call this even when the borrow failed.
     */
    public  void returnResource(Jedis jedis) {
        if (jedis != null) {
            jedis.close();
        }
    }

    /**
     * Returns false for a missing key, when no connection is available, or when any error occurs.
     * The caller cannot tell these cases apart.
     */
    public  boolean isContainsKey(String key ,int dbIndex) {
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            if (jedis != null && jedis.exists(key)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            log.error("isContainsKey key error : "+e);
            return false;
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * A null or empty value is stored as "". With no connection, set throws, the exception is
     * logged, and nothing is written.
     */
    public  void setString(String key,String value,int dbIndex) {
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            value = StringUtils.isNotEmpty(value)?value:"";
            jedis.set(key, value);
        } catch (Exception e) {
            log.error("setString key error : "+e);
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * Uses two round trips: exists, then get. Returns null when the key is missing, when there is
     * no connection, or on error.
     */
    public  String get(String key,int dbIndex) {
        Jedis jedis = null;
        String result = null ;
        try {
            jedis = getJedis(dbIndex);
            if (jedis != null && jedis.exists(key)) {
                result = jedis.get(key);
                return result;
            } else {
                return null;
            }
        } catch (Exception e) {
            log.error("get key error : "+e);
            return  result ;
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * APPEND creates the key when it is absent. A null value appends "".
     */
    public  void setAppendString(String key,String value,int dbIndex) {
        Jedis jedis = null;
        try {
            jedis = getJedis(dbIndex);
            value = StringUtils.isNotEmpty(value)?value:"";
            jedis.append(key,value);
        } catch (Exception e) {
            log.error("setAppendString key error : "+e);
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * Returns null, not 0, when the key does not exist. Otherwise it returns the DEL reply, which
     * is 1 for a single key.
     */
    public  Long del(String key,int dbIndex) {
        Jedis jedis = null;
        Long result = null ;

        try {
            jedis = getJedis(dbIndex);
            if (jedis != null && jedis.exists(key)) {
                result = jedis.del(key);
                return result;
            } else {
                return null;
            }
        } catch (Exception e) {
            log.error("delete key encount an error", e);
            return result ;
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * Deletes all keys in one DEL command. Any failure, including a missing connection, is only
     * logged.
     */
    public  void  deleteKey(String[] keys,int dbIndex) {
        Jedis jedis = null;

        try {
            jedis = getJedis(dbIndex);
            jedis.del(keys);
        } catch (Exception e) {
            log.error("deleteKey key encount an error", e);
        } finally {
            returnResource(jedis);
        }
    }

    /**
     * Every exception is caught inside, so the declared throws clause never fires. The result is
     * the EXPIRE reply, or null on failure.
     */
    public  Long setExpire(String key, int seconds,int dbIndex) throws Exception {
        Jedis jedis = null;
        Long time = null;
        try {
            jedis = getJedis(dbIndex);
            time = jedis.expire(key, seconds);
        } catch (Exception e) {
            log.error("setExpire key error : "+e);
        } finally {
            returnResource(jedis);
        }

        return time;
    }

    /**
     * A TreeSet sorts the keys and merges duplicates, which SCAN may return. count is only a
     * per-call hint and defaults to 10; it does not cap the result. Returns null on any error,
     * including a missing connection.
     */
    public Set<String> scanKeys(String pattern, Integer count,int dbIndex)
    {
        Jedis j = null;
        try {
            j =  getJedis(dbIndex);
            Set<String> keys = new TreeSet<String>();

            ScanParams sc = new ScanParams();
            sc.match(pattern);
            if (count == null) {
                sc.count(10);
            } else {
                sc.count(count);
            }

            scanKeys(j, sc, keys);
            return keys;
        } catch (Exception e) {
            log.error("scanKeys keys error: ", e);
            return null;
        } finally {
            returnResource(j);
        }
    }

    /**
     * Keeps calling SCAN until the server returns cursor "0". For example, replies with cursor
     * "17" and then "0" mean two calls, and keys from both replies are collected.
     */
    private void scanKeys(Jedis jedis, ScanParams sc, Set<String> keys)
    {
        boolean cycleIsFinished = false;
        String cursor = "0";
        while (!cycleIsFinished) {
            ScanResult<String> scanRes = jedis.scan(cursor, sc);
            cursor = scanRes.getStringCursor();
            keys.addAll(scanRes.getResult());
            if (Objects.equals(cursor, "0")) {
                cycleIsFinished = true;
            }
        }
    }

    /**
     * MGET returns values in the iteration order of the collection, with null for keys that are
     * missing. A null or empty collection returns null without contacting Redis.
     */
    public List<String> getList(Collection<String> key,int dbIndex) {
        Jedis jedis = null;
        List<String> result = null ;
        try {
            jedis = getJedis(dbIndex);
            if(jedis != null && key != null && key.size() >0){
                String[] keys = new String[key.size()];
                result = jedis.mget(key.toArray(keys));
                return  result ;
            }else{
                return null;
            }
        } catch (Exception e) {
            log.error("getList error: "+e);
            return result ;
        } finally {
            returnResource(jedis);
        }
    }
}
