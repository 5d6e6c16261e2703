/*
 * Builds a single executor pool from four required properties and hands that one instance to every
 * caller.
 */
package com.zw.eurekaclient.component;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class F3ExecutorPoolCom {

    @Value("${F3ExecutorPool.corePoolSize}")
    private int corePoolSize ;
    @Value("${F3ExecutorPool.maximumPoolSize}")
    private int maximumPoolSize ;
    @Value("${F3ExecutorPool.keepAliveTime}")
    private int keepAliveTime ;
    @Value("${F3ExecutorPool.queueCapacity}")
    private int queueCapacity ;

    private F3ExecutorPool f3ExecutorPool ;

    @PostConstruct
    private void init () {
        f3ExecutorPool = new F3ExecutorPool(corePoolSize,maximumPoolSize,keepAliveTime,queueCapacity);
    }

    public F3ExecutorPool getF3ExecutorPool() {
        return f3ExecutorPool;
    }
}
