/*
 * Registers SoaFeignErrorDecoder only when some bean's class carries EnableFeignExceptionDecoder,
 * so Feign clients turn 500 responses with error headers back into business exceptions.
 */
package com.ec.primus.feign.config;

import com.ec.primus.feign.SoaFeignErrorDecoder;
import com.ec.primus.feign.annotation.EnableFeignExceptionDecoder;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnBean(annotation = EnableFeignExceptionDecoder.class)
public class SpringCloudFeignClientAutoConfiguration {

	@Bean
	public SoaFeignErrorDecoder getSoaFeignErrorDecoder() {
		return new SoaFeignErrorDecoder();
	}

}
