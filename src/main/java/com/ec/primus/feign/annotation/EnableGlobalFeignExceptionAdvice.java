/*
 * Marker that switches on SpringCloudFeignServiceAutoConfiguration's exception advice; being
 * meta-annotated with EnableFeignExceptionDecoder, it also marks the class for the client decoder.
 */
package com.ec.primus.feign.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@EnableFeignExceptionDecoder
public @interface EnableGlobalFeignExceptionAdvice {
	
}
