import java.io.File;
import java.util.HashSet;
import java.util.Set;

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

/**
 * Build step (java's source launcher, initialize phase): jetifies each archive args[i] into args[i + 1] with the
 * jetifier's default mapping, as an Android build with enableJetifier does: ARouter's compiler and its AAR take
 * AndroidX's Fragment and ActivityCompat for the support library's.
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        Set<FileMapping> archives = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            archives.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        processor.transform2(archives, false, false);
    }
}
