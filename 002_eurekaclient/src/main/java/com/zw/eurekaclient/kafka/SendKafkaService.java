package com.zw.eurekaclient.kafka;

/**
 * Publishes an 808 terminal report string to the given Kafka topic and returns a boolean result.
 */
public interface SendKafkaService {
	/**
	 * 发送终端上报信息到kafka
	 * @param topic
	 * @param msg
	 */
	public boolean send808Message(String topic, String msg);
	
}
