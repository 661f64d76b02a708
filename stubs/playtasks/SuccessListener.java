// Stand-in for Play Core 1.x's OnSuccessListener (as the update code names it).
package playtasks;

public interface SuccessListener extends tasks.SuccessListener {
}
