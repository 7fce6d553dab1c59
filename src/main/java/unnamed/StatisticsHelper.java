package unnamed;

/**
 * 广告展示记录的另一个名字（CoinProvider 这样称呼它）：即 ShowRecorder，
 * StatisticsHelper.getInstance() 取得的就是 ShowRecorder 的单例
 */
public final class StatisticsHelper extends ShowRecorder {

    private StatisticsHelper() {
    }
}
