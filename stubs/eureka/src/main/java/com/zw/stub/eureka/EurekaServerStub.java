// Stand-in for the Eureka server that the program registers with (see the README).
package com.zw.stub.eureka;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.eureka.server.EnableEurekaServer;

/**
 * Stand-in for the Eureka server that the program registers with: the real Eureka server from
 * Maven Central, on 127.0.0.1:8761, not registering with itself.
 */
@SpringBootApplication
@EnableEurekaServer
public class EurekaServerStub {

    public static void main(String[] args) {
        SpringApplication.run(EurekaServerStub.class, args);
    }
}
