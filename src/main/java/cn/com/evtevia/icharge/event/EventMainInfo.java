/*
 * Event object that carries one integer action code, set once in the constructor.
 */
package cn.com.evtevia.icharge.event;

public class EventMainInfo {
    public int mainAction;

    public EventMainInfo(int mainAction) {
        this.mainAction = mainAction;
    }

    public int getMainAction() {
        return mainAction;
    }
}
