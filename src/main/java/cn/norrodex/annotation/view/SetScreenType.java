/*
 * Runtime-retained annotation for types holding an array of ScreenType values; its element is also
 * named ScreenType.
 */
package cn.norrodex.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE})
public @interface SetScreenType {

	ScreenType[] ScreenType();
}
