// Stand-in for a Play Core 1.x internal service type (only passed between its providers).
package internal;

public interface InternalService {
}
