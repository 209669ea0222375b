package unnamed;

/**
 * 游戏主页已准备好（粘性事件，首页晚注册也能收到）。
 */
public class VideoEvent {
}
