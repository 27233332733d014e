/*
 * Marker put on a class to switch on SpringCloudFeignClientAutoConfiguration, which registers
 * SoaFeignErrorDecoder; @Inherited carries it to subclasses.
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
public @interface EnableFeignExceptionDecoder {
	
}
