/*
 * Registers a CaffeineCacheManager holding the single cache named forward.
 */
package com.zw.eurekaclient.component;

import org.springframework.cache.caffeine.CaffeineCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 本地缓存配置, forward: 转发用的手机号与监控对象、注册信息
 */
@Configuration
public class CaffeineCacheConfig {

    @Bean
    public CaffeineCacheManager caffeineCacheManager() {
        // Naming the cache here fixes the set of caches, so a cache under any other name is not
        // created on demand.
        return new CaffeineCacheManager("forward");
    }
}
