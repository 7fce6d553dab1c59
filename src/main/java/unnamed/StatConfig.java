package unnamed;

import org.json.JSONObject;

/**
 * 统计数据上传：StatUploader 把缓存中的统计数据组装为 json 后交给它发送
 */
public interface StatConfig {

    void sendStatRequest(JSONObject json);
}
