package unnamed;

/**
 * One entry of a log file in the log viewer (ZLogDetailActivity): its text, its level marker ("[I]" ...) and the
 * range of the last search's match in the text (matchStart -1: none).
 */
public class LogItem {
    public String content;
    public String level;
    public int matchStart = -1;
    public int matchEnd = -1;

    public boolean hasMatch() {
        return matchStart >= 0;
    }
}
