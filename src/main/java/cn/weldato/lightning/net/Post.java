package cn.weldato.lightning.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The backend path of a service method, relative to /mobile/v3/, e.g. {@code @Post("user/login")}.
 * The method's parameters, all but the trailing callback, are sent as a JSON object keyed by
 * their names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Post {
    String value();
}
