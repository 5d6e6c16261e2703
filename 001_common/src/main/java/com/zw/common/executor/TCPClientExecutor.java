/*
 * Runs a Netty TCP client whose connect-and-wait loop lives on a single-thread worker, so start
 * returns at once. When the connection closes or fails, the worker shuts its event loop down and
 * may reconnect after a delay. Whether to reconnect, and how long to wait, come from
 * CommonVariable counters keyed by onlyId. The channel field is written on the worker thread and
 * read by started().
 */
package com.zw.common.executor;

import com.zw.common.component.CommonVariable;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description Netty Client
 **/
public class TCPClientExecutor {
    private static final Logger LOG = LoggerFactory.getLogger(TCPClientExecutor.class);

    private Channel channel;
    /**
     * Once setActive(false) is called, executor() opens no new connection, and that includes
     * reconnect attempts.
     */
    private boolean active = true;
    private String host;
    private String onlyId;
    private Integer port;
    private ChannelInitializer channelInitializer;

    public String getHost() {
        return host;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The parameters are stored even when already connected, so a later reconnect uses the latest
     * host, port and initializer.
     */
    public void start(String host, int port, ChannelInitializer channelInitializer, String onlyId) {
        this.host = host;
        this.port = port;
        this.onlyId = onlyId;
        this.channelInitializer = channelInitializer;

        if (started()) {
            return;
        }
        executor();
    }

    private void executor() {
        if (!active) {
            return;
        }
        if (channel == null || !channel.isActive()) {
            // The thread count is cores divided by 3, which is 0 on fewer than 3 cores; Netty then
            // falls back to its default size.
            EventLoopGroup group = new NioEventLoopGroup(Runtime.getRuntime().availableProcessors() / 3);
            // The worker blocks until the connection closes, so the caller returns at once. Its
            // thread ends when this one attempt is done.
            ExecutorService worker = Executors.newSingleThreadExecutor();
            worker.submit(() -> {
                try {
                    Bootstrap client = new Bootstrap();
                    client.group(group).channel(NioSocketChannel.class)
                            .option(ChannelOption.TCP_NODELAY, true)
                            .option(ChannelOption.SO_KEEPALIVE, true)
                            .option(ChannelOption.SO_SNDBUF, 65536)
                            .option(ChannelOption.SO_RCVBUF, 65536)
                            .option(ChannelOption.RCVBUF_ALLOCATOR, AdaptiveRecvByteBufAllocator.DEFAULT)
                            .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)  //超时时间
                            .option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
                            .handler(channelInitializer);
                    // sync() rethrows a failed connect, so refusals and timeouts reach the catch
                    // block below.
                    ChannelFuture channelFuture = client.connect(host, port).sync();
                    channel = channelFuture.channel();
                    //等待服务器socket关闭
                    channelFuture.channel().closeFuture().sync();
                } catch (Exception e) {
                    String message = e.getMessage();
                    // Timeouts and refusals are logged by message only, without a stack trace.
                    // Returning here still runs finally, so a reconnect is still considered.
                    if (message != null && message.contains("connection timed out")) {
                        LOG.error("Client executor：" + message);
                        return null;
                    }
                    if (message != null && message.contains("拒绝连接")) {
                        LOG.error("Client executor exception：" + message);
                        return null;
                    }
                    if (message != null && message.contains("Connection refused")) {
                        LOG.error("Client executor exception：" + message);
                        return null;
                    }
                    LOG.error("Client executor exception", e);
                } finally {
                    // Each attempt shuts down its own group, because the next executor() call
                    // creates a fresh one.
                    group.shutdownGracefully().sync();
                    //是否自动重连
                    reConnectServer();
                }
                return null;
            });
            worker.shutdown();
        }
    }

    public boolean started() {
        // The channel is assigned only after connect completes on the worker, so this stays false
        // while an attempt is still pending.
        return channel != null && channel.isActive();
    }

    private void reConnectServer() {
        try {
            //如果不需要重连
            if (!CommonVariable.checkReconnec(onlyId)) {
                return;
            }
            // 10 15 30 60
            switch (CommonVariable.getCheckReconnecCount(onlyId)) {
                case 1:
                    TimeUnit.SECONDS.sleep(10);
                    break;
                case 2:
                    TimeUnit.SECONDS.sleep(15);
                    break;
                case 3:
                    TimeUnit.SECONDS.sleep(30);
                    break;
                default:
                    TimeUnit.MINUTES.sleep(1);
            }
            LOG.info("[" + host + "]客户端进行断线重连");
            // executor() only submits a new worker and returns, so the count is raised as soon as
            // the next attempt is launched, not when it ends. This sleeping thread then finishes.
            executor();
            //无论是否成功，都递增次数
            CommonVariable.setCheckReconnectList(onlyId);
        } catch (Exception e) {
            // An interrupt during the sleep ends up here, and no further reconnect is scheduled.
            LOG.error("客户端重连失败", e);
        }
    }
}
