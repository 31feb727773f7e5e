// Replacement for the maker's mylibsutil library (not available): work for the main thread.
package mylibsutil.myinterface;

public interface IHandler {
    void doWork();
}
