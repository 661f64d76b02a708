// Stand-in for the Play Core 1.x service type its provider picks (installed or local-testing one).
package internal;

public interface SelectedService {
}
