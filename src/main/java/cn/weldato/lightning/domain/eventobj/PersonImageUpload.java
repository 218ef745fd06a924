/*
 * Keeps the passed list itself in a public, reassignable urls field.
 */
package cn.weldato.lightning.domain.eventobj;

import java.util.List;

/**
 服务器上传成功之后的图片路径
 */
public class PersonImageUpload {
    public List<String> urls;

    public PersonImageUpload(List<String> list) {
        this.urls = list;
    }
}
