/*
 * Registers ServiceBusinessExceptionAdvice only when some bean's class carries
 * EnableGlobalFeignExceptionAdvice, so that service's controllers report exceptions through error
 * headers.
 */
package com.ec.primus.feign.config;

import com.ec.primus.feign.advice.ServiceBusinessExceptionAdvice;
import com.ec.primus.feign.annotation.EnableGlobalFeignExceptionAdvice;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnBean(annotation = EnableGlobalFeignExceptionAdvice.class)
public class SpringCloudFeignServiceAutoConfiguration implements ApplicationContextAware {

    @Value("${spring.application.name}")
    private String serviceName;

    private ApplicationContext applicationContext;

    @Bean
    public ServiceBusinessExceptionAdvice getServiceBusinessExceptionAdvice() {
        // The advice is built here rather than found by component scanning, so it is active only
        // under this configuration's condition.
        return new ServiceBusinessExceptionAdvice();
    }

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Spring calls this while initializing this configuration, and the context is kept in a
		// field.
		this.applicationContext = applicationContext;
	}

}
