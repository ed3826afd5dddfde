package unnamed;

public class VolumeCurves {
}
