/*
 * Configures an activity from annotations on its class in one pass: window features and
 * orientation first, then the content layout, then view fields looked up in that layout. It must
 * run before the activity sets its own content view and before any code reads the annotated
 * fields.
 */
package cn.norrodex.annotation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import cn.norrodex.annotation.view.InjectContent;
import cn.norrodex.annotation.view.InjectView;
import cn.norrodex.annotation.view.ScreenType;
import cn.norrodex.annotation.view.SetScreenType;

/**
 * 读取 Activity 上的注解：@SetScreenType 设屏幕模式，@InjectContent 设布局，
 * @InjectView 把控件按id注入字段。屏幕模式须在设布局之前。
 */
public class InjectUtil {

	public static void inject(Activity activity) {
		Class<?> clazz = activity.getClass();
		SetScreenType screen = clazz.getAnnotation(SetScreenType.class);
		if (screen != null) {
			// Types are applied in array order, so listing both LANDSCAPE and PORTRAIT leaves the
			// later one in effect.
			for (ScreenType type : screen.ScreenType()) {
				switch (type) {
				case NO_TITLE:
					activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
					break;
				case FULL_SCREEN:
					activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					break;
				case LANDSCAPE:
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					break;
				case PORTRAIT:
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					break;
				}
			}
		}
		InjectContent content = clazz.getAnnotation(InjectContent.class);
		if (content != null) {
			activity.setContentView(content.value());
		}
		// getDeclaredFields covers only fields declared on the activity's own class, not its
		// superclasses; an id missing from the layout leaves the field null.
		for (Field field : clazz.getDeclaredFields()) {
			InjectView view = field.getAnnotation(InjectView.class);
			if (view != null) {
				try {
					field.setAccessible(true);
					field.set(activity, activity.findViewById(view.value()));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
