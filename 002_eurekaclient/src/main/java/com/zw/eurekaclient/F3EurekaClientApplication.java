/*
 * Starts the Spring application in two ways: standalone through main, or inside a servlet
 * container through configure. Both use this class as the configuration source. Its annotations
 * turn on Eureka registration, caching, scheduled tasks and transaction management, and component
 * scanning covers every package under com.zw.
 */
package com.zw.eurekaclient;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.support.SpringBootServletInitializer;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 基礎組件 通用模塊
 */
@SpringBootApplication
@EnableEurekaClient
@EnableCaching
@EnableScheduling
@EnableTransactionManagement
@ComponentScan(basePackages = "com.zw.**.**")
public class F3EurekaClientApplication extends SpringBootServletInitializer {
    /**
     * A servlet container calls this instead of main, so the class must be registered as a source
     * here as well.
     */
    @Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
        return application.sources(F3EurekaClientApplication.class);
    }

    /**
     * Standalone entry point; args pass straight to Spring and can override properties.
     */
    public static void main( String[] args ) throws Exception {
        SpringApplication.run(F3EurekaClientApplication.class, args);
    }
}
