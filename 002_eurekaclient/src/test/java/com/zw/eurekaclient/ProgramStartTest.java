/*
 * Checks the started program. It should register with the Eureka server under its application name
 * and have its named worker threads and a Kafka producer network thread running. It should also be
 * able to borrow and return a Redis connection.
 */
package com.zw.eurekaclient;

import com.zw.eurekaclient.component.RedisHelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.Jedis;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The program starts, registers with Eureka, opens Redis and Kafka, and runs its tasks.
 */
public class ProgramStartTest extends ProgramTestBase {

    @Autowired
    private RedisHelper redisHelper;

    @Test
    public void startsItsTasksAndRegistersWithEureka() throws Exception {
        // Polls the Eureka REST endpoint for the application, waiting up to 60 s for a 200.
        await("registration with Eureka", () -> {
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:8761/eureka/apps/F3-EUREKACLIENT").openConnection();
            return http.getResponseCode() == 200;
        }, 60000);

        // Names come from a snapshot of all live threads; the set's text serves as the failure
        // message.
        Set<String> threads = Thread.getAllStackTraces().keySet().stream().map(Thread::getName).collect(Collectors.toSet());
        assertTrue(threads.toString(), threads.contains("T808转发数据-worker"));
        assertTrue(threads.toString(), threads.contains("DEAL-CONSUMER"));
        assertTrue(threads.toString(), threads.contains("ToKafkaThread"));
        assertTrue(threads.stream().anyMatch(name -> name.startsWith("kafka-producer-network-thread")));

        Jedis jedis = redisHelper.getJedis(0);
        assertNotNull(jedis);
        redisHelper.returnResource(jedis);
    }
}
