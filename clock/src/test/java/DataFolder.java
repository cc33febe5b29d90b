import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.rules.ExternalResource;

/**
 * Puts back what a test changes in the data folder: the named files and folders (relative names
 * are under /var/PHATClock/, as ReadFile and WriteFile take them) are saved before the test, and
 * afterwards every file or folder made under them, or under the first missing folder of their
 * path, is deleted and every saved file gets its old contents back.
 */
public class DataFolder extends ExternalResource {
	String[] names;
	List<Path> roots = new ArrayList<>();
	Map<Path, byte[]> saved = new HashMap<>();

	public DataFolder(String... names) {
		this.names = names;
	}

	protected void before() throws IOException {
		for (String name : names) {
			Path path = Paths.get(name.startsWith("/") ? name : "/var/PHATClock/" + name);
			Path root = path;
			while (!Files.exists(root.getParent())) root = root.getParent();
			roots.add(root);
			if (Files.exists(path)) try (Stream<Path> all = Files.walk(path)) {
				for (Path each : (Iterable<Path>) all::iterator)
					saved.put(each, Files.isDirectory(each) ? null : Files.readAllBytes(each));
			}
		}
	}

	protected void after() {
		try {
			for (Path root : roots) if (Files.exists(root)) try (Stream<Path> all = Files.walk(root)) {
				all.sorted(Comparator.reverseOrder()).filter(each -> !saved.containsKey(each)).forEach(each -> each.toFile().delete());
			}
			for (Map.Entry<Path, byte[]> file : saved.entrySet())
				if (file.getValue() != null) Files.write(file.getKey(), file.getValue());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
