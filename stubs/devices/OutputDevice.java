// Stand-in for the audio-switching library's output device: a name and the platform's device type.
package devices;

public final class OutputDevice {
    public final String name;
    public final int type;

    public OutputDevice(String name, int type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String toString() {
        return name + " (" + type + ")";
    }
}
