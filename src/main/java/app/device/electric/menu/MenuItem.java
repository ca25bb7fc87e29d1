package app.device.electric.menu;

/**
 * A menu button: its input handler plus title and icon resources.
 */
public interface MenuItem {
    ButtonHandler getAction();

    int getTitleRes();

    int getIconRes();
}
