/*
 * Keeps one TCP client per third-party platform id and writes raw T808 bytes to the client chosen
 * for each message. When no usable channel is found, it asks ClientManager to reconnect, and
 * ClientManager registers the new client back into clientMap. Each bean holds an injected
 * reference to the other, which field injection allows. Entries are removed by matching the
 * channel's remote address.
 */
package com.zw.eurekaclient.handle;

import com.zw.common.domain.message.MsgDesc;
import com.zw.common.domain.t808.original.Original;
import com.zw.common.executor.TCPClientExecutor;
import com.zw.common.utils.CoderUtil;

import io.netty.channel.Channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 描述: T808消息转发客户端连接
 */
@Component
public class T808ForwardedClientManager extends Manager {
    Logger log = LoggerFactory.getLogger(T808ForwardedClientManager.class);
    /**
     * Written by addClient and ClientManager, read by sendMsg. ConcurrentHashMap allows this from
     * several threads without extra locking.
     */
    public Map<String, TCPClientExecutor> clientMap = new ConcurrentHashMap<>();
    @Autowired
    public ClientManager clientManager ;

    /**
     * Spring still builds the bean through reflection despite the private constructor.
     */
    private T808ForwardedClientManager() {
    }

    /**
     * Return codes: 0 means the bytes were written, 2 means the channel was not writable
     * (back-pressure), 1 means the channel was inactive, so it was closed and a reconnect
     * requested, and -1 means there was no client or no channel and a reconnect was requested.
     * Only 0 means this message was sent.
     */
    public Integer sendMsg(MsgDesc msgDesc, Original original) {
        TCPClientExecutor client = clientMap.get(original.getThird().getId());
        if (client != null && client.getChannel() != null) { //判斷是否存在活躍的Channel
            if (client.getChannel().isActive()){
                if (client.getChannel().isWritable()) { // 用来判断消息是否积压, 是否易写. 超出高水位的时候就开启水位
                    Channel channel = client.getChannel();
                    // writeAndFlush is asynchronous. Its future is not checked, so 0 means only
                    // that the write was queued.
                    channel.writeAndFlush(original.getOriginal());
                    log.debug("终端号:{}；转发平台[{}]推送数据:{}", msgDesc.getDeviceNumber(), client.getHost(), CoderUtil.getHexBytes(original.getOriginal()));
                    return 0 ;
                } else {
                    return 2 ;
                }
            } else {
                client.getChannel().close();
                clientManager.startForwarded(original.getThird());
                return 1 ;
            }
        } else {
            clientManager.startForwarded(original.getThird());
        }
        return -1;
    }

    /**
     * Clients are matched by remote address string, not by Channel identity. Entries with a null
     * channel or no remote address are skipped, and only the first match is removed.
     */
    public void removeClient(Channel channel) {
        if (clientMap.isEmpty()) {
            return ;
        }
        Channel temp = null;
        for (String key:clientMap.keySet()) {
            temp = clientMap.get(key).getChannel();
            if (temp != null && temp.remoteAddress() != null && temp.remoteAddress().toString().equals(String.valueOf(channel.remoteAddress()))) {
                clientMap.remove(key);
                return;
            }
        }
    }

    /**
     * A second call with the same id replaces the earlier executor.
     */
    public void addClient(String thirdId,TCPClientExecutor executor) {
        clientMap.put(thirdId, executor);
    }

    /**
     * Reports only that an entry exists, not whether its channel is connected.
     */
    public boolean isClient(String thirdId) {
        return clientMap.containsKey(thirdId);
    }

    /**
     * Does nothing; clientMap is not pruned here.
     */
    @Override
    public void cacheUselessClear() {

    }
}
