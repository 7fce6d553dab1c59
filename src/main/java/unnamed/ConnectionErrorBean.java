/*
 * Fastjson-mapped payload pairing a connection error code with the connection bean it concerns.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ConnectionErrorBean {
    @JSONField(name = "connectionErrorCode")
    public String connectionErrorCode;
    @JSONField(name = "connectBean")
    public ConnectBean connectBean;
}
