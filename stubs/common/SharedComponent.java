// Stand-in for a Play Core 1.x internal shared-component type (only passed between its providers).
package common;

public interface SharedComponent {
}
