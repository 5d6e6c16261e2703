/*
 * Drives TCPClientExecutor against a local ServerSocket on a free loopback port and checks two
 * outcomes of a server-side close. A client started with an empty id stops and does not connect
 * again. A client started with an id is counted in CommonVariable and connects again after about
 * ten seconds. The helpers poll the client's started flag and wait on accept with a timeout, so
 * each assertion waits for the asynchronous client instead of racing it.
 */
package com.zw.common.executor;

import com.zw.common.component.CommonVariable;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The TCP client connects, keeps its channel, and reconnects only where CommonVariable allows.
 */
public class TCPClientExecutorTest {

    /**
     * Adds no handlers, so the tests observe only connecting and closing.
     */
    private static final ChannelInitializer<SocketChannel> NOTHING = new ChannelInitializer<SocketChannel>() {
        @Override
        protected void initChannel(SocketChannel channel) {
        }
    };

    private static void awaitStarted(TCPClientExecutor client, boolean started) throws InterruptedException {
        // Polls at most 100 times at 50 ms each, giving the client up to five seconds to reach the
        // wanted state before the final assert.
        for (int i = 0; i < 100 && client.started() != started; i++) {
            Thread.sleep(50);
        }
        assertEquals(started, client.started());
    }

    /**
     * Returns true if a client connects within millis; the accepted socket is closed at once by
     * the try block.
     */
    private static boolean accepts(ServerSocket server, int millis) throws Exception {
        server.setSoTimeout(millis);
        try (Socket ignored = server.accept()) {
            return true;
        } catch (SocketTimeoutException e) {
            return false;
        }
    }

    @Test
    public void aLinkWithoutIdIsNotReopenedAfterAClose() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // Records the threads alive before the client starts, so the ones it creates can be
            // told apart in the loop below.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            TCPClientExecutor client = new TCPClientExecutor();
            client.start("127.0.0.1", server.getLocalPort(), NOTHING, "");
            server.setSoTimeout(5000);
            Socket peer = server.accept();
            awaitStarted(client, true);
            assertEquals("127.0.0.1", client.getHost());

            peer.close();
            awaitStarted(client, false);
            // No new connection within 1.5 s shows that no reconnect was made for the empty id.
            assertFalse(accepts(server, 1500));
            // the attempt's threads end with it
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(thread) && !thread.isDaemon()) {
                    thread.join(5000);
                    assertFalse(thread.getName(), thread.isAlive());
                }
            }
        }
    }

    @Test
    public void aLinkWithIdIsReopenedAfterTenSeconds() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            TCPClientExecutor client = new TCPClientExecutor();
            client.start("127.0.0.1", server.getLocalPort(), NOTHING, "link-test");
            server.setSoTimeout(5000);
            server.accept().close();
            awaitStarted(client, false);
            // The count is global state kept per id, so expecting 1 assumes this id has been seen
            // closed only this once.
            assertEquals(1, CommonVariable.getCheckReconnecCount("link-test"));

            long closed = System.currentTimeMillis();
            if (!accepts(server, 15000)) {
                fail("no reconnect");
            }
            // The check uses at least 9 s rather than 10, which leaves a second of slack for timer
            // and scheduling delays.
            assertTrue(System.currentTimeMillis() - closed >= 9000);
            Thread.sleep(200);
            assertEquals(2, CommonVariable.getCheckReconnecCount("link-test"));
            client.setActive(false);
        }
    }
}
