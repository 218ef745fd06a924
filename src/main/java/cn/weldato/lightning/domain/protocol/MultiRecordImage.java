/*
 * Describes one image by id, image and thumb paths and creation time; isImgFromNet starts true.
 */
package cn.weldato.lightning.domain.protocol;

public class MultiRecordImage {
    public boolean isImgFromNet = true;
    public String id;
    public String image_path;
    public String thumb_path;
    public String create_time;
}
