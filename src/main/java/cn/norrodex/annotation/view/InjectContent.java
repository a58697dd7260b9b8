/*
 * Runtime-retained annotation for types that holds one int, so reflection can read it while the
 * program runs.
 */
package cn.norrodex.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface InjectContent {

	int value();

}
