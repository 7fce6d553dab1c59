package unnamed;

/**
 * 连接信息，ConnectionErrorBean 的 connectBean 字段
 */
public class ConnectBean {
}
