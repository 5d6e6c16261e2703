/*
 * Spring service that publishes a string to a Kafka topic as UTF-8 bytes through the shared
 * KafkaProducerHelper. Every call runs init with the injected config, but only the first call that
 * creates the producer uses it.
 */
package com.zw.eurekaclient.kafka;

import com.zw.eurekaclient.component.MyKafkaConfig;

import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

@Service
@Component
public class SendKafkaServiceImpl implements SendKafkaService{
	
	/***日志记录**/
    Logger logger = LoggerFactory.getLogger(SendKafkaServiceImpl.class);

    @Autowired
    private MyKafkaConfig myKafkaConfig;

    @Autowired
    public SendKafkaServiceImpl() {
    }

    @Override
    public boolean send808Message(String topic, String msg) 
    {
        KafkaProducerHelper kafkaProducerHelper = KafkaProducerHelper.getInstance();
        kafkaProducerHelper.init(myKafkaConfig);
        kafkaProducerHelper.sendKafkaMessage(topic, msg.getBytes(Charset.forName("UTF-8")));
        // The return value does not mean delivery: the send is asynchronous, and a failure is only
        // logged and resent by the helper's callback.
        return true;
    }  

}
