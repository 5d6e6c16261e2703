/*
 * Keeps one process-wide KafkaProducer in a static field and sends byte-array messages through it.
 * Each init overload builds producer Properties and passes them to init(Properties), which creates
 * the producer only once under a class lock. It also registers a shutdown hook that closes the
 * producer. Every sendKafkaMessage overload ends in one asynchronous send, and its callback logs a
 * failure and resends the value to the same topic. init must run before the first send, because
 * the send methods use the static producer directly. getInstance returns one shared helper.
 */
package com.zw.eurekaclient.kafka;

import com.zw.eurekaclient.component.MyKafkaConfig;

import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KafkaProducerHelper {

	/**
	 * Used by retryKafkaMessage as its number of resend attempts; init(MyKafkaConfig) overwrites
	 * it only while no producer exists yet.
	 */
	private int retry = 3;
	/**
	 * The acks, batch-size and buffer-memory defaults apply only through init(String);
	 * init(MyKafkaConfig) takes those three values from the config instead.
	 */
	private String ack = "1";
	private String producerType="async";
	private int batchSize =1000;
	/**
	 * 33554432 bytes is 32 × 1024 × 1024, that is 32 MiB.
	 */
	private int bufferMemory=33554432;

	public int getRetry() {
		return retry;
	}

	public void setRetry(int retry) {
		this.retry = retry;
	}

	public String getAck() {
		return ack;
	}

	public void setAck(String ack) {
		this.ack = ack;
	}

	public int getBatchSize() {
		return batchSize;
	}

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}

	/**
	 * Static, so every instance shares it; the Properties of the first init that creates the
	 * producer apply for the rest of the process.
	 */
	private static KafkaProducer<String, byte[]> kafkaProducer;
	private static Logger log = LoggerFactory.getLogger(KafkaProducerHelper.class);

	/**
	 * 初始化KAFKA服务器地址．
	 * 
	 * @param config
	 *            KAFKA集群地址和重试次数配置．
	 */
	public void init(MyKafkaConfig config) {
		// A null config returns without creating a producer.
		if (config == null) {
			return;
		}
		// This unlocked check only decides whether to read the config; the guarded creation
		// happens in init(Properties).
		if (null == kafkaProducer) {
			 retry = config.getRetry();
			Properties props = new Properties();

			props.put("bootstrap.servers", config.getBookers());
			props.put("producer.type", this.producerType);
			props.put("request.timeout.ms", 60000);
			props.put("queue.buffering.max.ms", 1000);
			props.put("queue.buffering.max.messages", 1000);
			props.put("queue.enqueue.timeout.ms", -1);
			props.put("batch.num.messages", 500);
			props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
			props.put("value.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
			props.put("acks", config.getAck());
			props.put("batch.size", config.getBatchSize());
            props.put("buffer.memory",config.getBufferMemory());
			
			init(props);
		}
	}
    /**
     * Builds its Properties from this instance's fields on every call, but they take effect only
     * if no producer exists yet.
     */
    public void init(String brokerList) {
		Properties props = new Properties();

		props.put("bootstrap.servers", brokerList);
		props.put("producer.type", this.producerType);
		props.put("queue.buffering.max.ms", 1000);
		props.put("queue.buffering.max.messages", 10000);
		props.put("queue.enqueue.timeout.ms", -1);
		props.put("batch.num.messages", 1000);
		props.put("acks",this.ack);
        props.put("batch.size",this.batchSize);
        props.put("buffer.memory",this.bufferMemory);
		props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
		props.put("value.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
		init(props);
	}
	public void init(Properties props) {
		// The check is repeated inside the lock, so only one of several threads that race here
		// creates the producer.
		if (null == kafkaProducer) {
			synchronized (KafkaProducerHelper.class) {
				if (null == kafkaProducer) {
					kafkaProducer = new KafkaProducer<String, byte[]>(props);
					// The hook closes the producer when the JVM shuts down, which sends any
					// records still buffered.
					Runtime.getRuntime().addShutdownHook(new Thread(this::close));
					log.info("success init kafka producer.");
				}
			}
		}
	}
    
	/**
	 * 单例模式，静态内部类延迟加载。
	 */
	private static class LazyHandler {
		/**
		 * The JVM initializes the holder class only on the first getInstance call, and only once.
		 */
		private static final KafkaProducerHelper INSTANCE = new KafkaProducerHelper();
	}

	public static KafkaProducerHelper getInstance() {
		return LazyHandler.INSTANCE;
	}

	/**
	 * 通过KAFKA发送消息．
	 * 
	 * @param topic
	 *            消息主题．
	 * @param partition
	 *            消息的分区．
	 * @param timestamp
	 *            消息时间戳．
	 * @param key
	 *            消息的键．
	 * @param value
	 *            消息
	 */
	public void sendKafkaMessage(String topic, Integer partition, Long timestamp, String key, byte[] value) {
		// A null partition, timestamp or key is left for the Kafka producer to fill in: its
		// partitioner picks the partition, and the producer stamps the current time.
		ProducerRecord<String, byte[]> record = new ProducerRecord<String, byte[]>(topic, partition, timestamp, key,
				value);
		// The callback runs when the broker answers or the send fails. A resend keeps only the
		// topic and the value, not the key, the partition or the timestamp.
		kafkaProducer.send(record, (recordMetadata, exception) -> {
			if (null != exception) {
				log.error("kafka发送消息失败:" + exception.getMessage(), exception);
				retryKafkaMessage(topic, record.value());
			}
		});
	}

	/**
	 * 通过KAFKA发送消息．
	 * 
	 * @param topic
	 *            消息主题．
	 * @param partition
	 *            消息的分区．
	 * @param key
	 *            消息的键．
	 * @param value
	 *            消息
	 */
	public void sendKafkaMessage(String topic, Integer partition, String key, byte[] value) {
		sendKafkaMessage(topic, partition, null, key, value);
	}

	public void sendKafkaMessage(String topic, String key, byte[] value) {
		sendKafkaMessage(topic, null, null, key, value);
	}

	public void sendKafkaMessage(String topic, byte[] value) {
		sendKafkaMessage(topic, null, null, null, value);
	}

	/**
	 * The loop stops after the first call that does not throw. The resend has no callback, so a
	 * later delivery failure of it is not resent again.
	 */
	private void retryKafkaMessage(String topic, byte[] record) {
		// With retry 3 there are at most three attempts, and with retry 0 there are none.
		for (int i = 1; i <= this.retry; i++) {
			try {
				kafkaProducer.send(new ProducerRecord<String, byte[]>(topic, record));
				break;
			} catch (Exception e) {
				log.error("kafka发送消息失败:" + e.getMessage(), e);
			}
		}
	}

	/**
	 * Blocks until the records buffered so far have been sent.
	 */
	public void flush() {
		if (null != kafkaProducer) {
			kafkaProducer.flush();
		} else {
			log.warn("kafka生产者已经关闭。");
		}
	}

	/**
	 * Also run by the shutdown hook that init(Properties) registers.
	 */
	public void close() {
		if (null != kafkaProducer) {
			kafkaProducer.close();
			log.info("success close kafka producer.");
		}
	}
}
