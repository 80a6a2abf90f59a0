// Build step (run by pom.xml's antrun before the AARs are unpacked): vlayout and the SmartRefresh kernel are only
// published built on android.support; jetifier-processor rewrites each given AAR to androidx, in place, once.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        for (String path : args) {
            File aar = new File(path);
            File done = new File(path + ".jetified");
            if (done.exists() && done.lastModified() >= aar.lastModified()) {
                continue;
            }
            File out = new File(path + ".tmp.aar");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.write(done.toPath(), new byte[0]);
        }
    }
}
