/*
 * Opens a TCP client connection to one third-party platform when no active one exists, and
 * registers it with T808ForwardedClientManager under the platform id. Each connection's pipeline
 * decodes and encodes T808 frames, watches for idleness, and hands traffic to a new
 * T808ForwardedHandler that shares this manager's Redis helper, cache config and client manager.
 * T808ForwardedClientManager calls back into this class whenever a send finds no usable channel.
 */
package com.zw.eurekaclient.handle;

import com.zw.common.domain.db.ThirdPlatForm;
import com.zw.common.executor.TCPClientExecutor;
import com.zw.eurekaclient.component.CaffeineCacheConfig;
import com.zw.eurekaclient.component.RedisHelper;
import com.zw.eurekaclient.handle.forward.T808ForwardedHandler;
import com.zw.eurekaclient.protocol.t808.T808Decoder;
import com.zw.eurekaclient.protocol.t808.T808Encoder;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClientManager extends Manager {
    Logger log = LoggerFactory.getLogger(ClientManager.class);

    @Autowired
    private RedisHelper redisHelper ;
    @Autowired
    private CaffeineCacheConfig caffeineCacheConfig ;
    @Autowired
    private T808ForwardedClientManager t808ForwardedClientManager ;

    /**
     * Reconnects for one platform are serialized on its interned id. This returns early only if a
     * client exists with an active channel. A missing client, a null channel or an inactive
     * channel all lead to a new client replacing the map entry.
     */
    public void startForwarded(ThirdPlatForm thirdPlatForm) {
        synchronized (thirdPlatForm.getId().intern()) {
            boolean flag = t808ForwardedClientManager.clientMap.containsKey(thirdPlatForm.getId());
            if (flag) {
                flag = t808ForwardedClientManager.clientMap.get(thirdPlatForm.getId()).getChannel() != null;
                if (flag && t808ForwardedClientManager.clientMap.get(thirdPlatForm.getId()).getChannel().isActive()) {
                    return;
                }
            }
            // Handlers are created per channel, so each connection gets its own decoder, encoder
            // and forwarded handler. The idle handler raises an all-idle event after 60 seconds
            // with no reads or writes.
            ChannelInitializer channelInitializer = new ChannelInitializer<SocketChannel>() {
                @Override
                public void initChannel(SocketChannel channel) throws Exception {
                    channel.pipeline()
                            .addLast(new T808Decoder())
                            .addLast(new T808Encoder())
                            .addLast("idleStateHandler", new IdleStateHandler(0, 0, 60))
                            .addLast(new T808ForwardedHandler().setT808ForwardedClientManager(t808ForwardedClientManager).setCaffeineCacheConfig(caffeineCacheConfig).setRedisHelper(redisHelper));
                }
            };
            try {
                TCPClientExecutor executor = new TCPClientExecutor();
                executor.setActive(true);
                // The client is put in the map before start, replacing any stale entry, so the
                // entry exists even if start throws.
                t808ForwardedClientManager.addClient(thirdPlatForm.getId(),executor);
                executor.start(thirdPlatForm.getPlatformIp(), thirdPlatForm.getPlatformPort(), channelInitializer,"");
            } catch (Exception e) {
                // A start failure is only logged, and the executor registered above stays in the
                // map.
                log.error("服务器启动失败:{}", e.getMessage(), e);
            }
        }
    }

    /**
     * Does nothing; this manager keeps no cache to clear.
     */
    @Override
    public void cacheUselessClear() {

    }
}
