/*
 * Checks which beans the two auto-configurations register, depending on the enable annotation on
 * the user configuration. With neither annotation there is no decoder and no advice,
 * EnableFeignExceptionDecoder adds only the decoder, and EnableGlobalFeignExceptionAdvice adds
 * both, so a service also decodes errors from the services it calls.
 */
package com.ec.primus.feign.config;

import static org.assertj.core.api.Assertions.assertThat;

import com.ec.primus.feign.SoaFeignErrorDecoder;
import com.ec.primus.feign.advice.ServiceBusinessExceptionAdvice;
import com.ec.primus.feign.annotation.EnableFeignExceptionDecoder;
import com.ec.primus.feign.annotation.EnableGlobalFeignExceptionAdvice;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

public class AutoConfigurationTest {

	@EnableFeignExceptionDecoder
	static class ClientApp {
	}

	@EnableGlobalFeignExceptionAdvice
	static class ServiceApp {
	}

	/**
	 * Both auto-configurations load in every run, so only the user configuration differs between
	 * the three cases below.
	 */
	private final ApplicationContextRunner runner = new ApplicationContextRunner()
			.withPropertyValues("spring.application.name=test")
			.withConfiguration(AutoConfigurations.of(SpringCloudFeignClientAutoConfiguration.class,
					SpringCloudFeignServiceAutoConfiguration.class));

	@Test
	public void annotationsDecideWhichBeansExist() {
		// Baseline: the auto-configurations alone register neither bean.
		runner.run(context -> assertThat(context).doesNotHaveBean(SoaFeignErrorDecoder.class)
				.doesNotHaveBean(ServiceBusinessExceptionAdvice.class));
		runner.withUserConfiguration(ClientApp.class).run(context -> assertThat(context)
				.hasSingleBean(SoaFeignErrorDecoder.class).doesNotHaveBean(ServiceBusinessExceptionAdvice.class));
		runner.withUserConfiguration(ServiceApp.class).run(context -> assertThat(context)
				.hasSingleBean(SoaFeignErrorDecoder.class).hasSingleBean(ServiceBusinessExceptionAdvice.class));
	}

}
