// Build tool: rewrites support-library AARs to AndroidX with Jetifier. Arguments: in out [in out ...].
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        // Arguments are read as (input, output) pairs; an odd last argument is dropped, and fewer
        // than two arguments map nothing, so the transform below runs on an empty set.
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // Loads Jetifier's default mapping configuration and rewrites every mapped file in one
        // call.
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null).transform2(files, true, false);
    }
}
