// Stand-in for a Facebook SDK feature manager, under an invented name (only its instance is read).
package toggling;

public final class ToggleController {
    public static final ToggleController INSTANCE = new ToggleController();

    private ToggleController() {
    }
}
