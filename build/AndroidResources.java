/*
 * Turns the AAR dependencies into inputs for a single aapt 1 run. main unpacks each archive once
 * and collects macro definitions from all their res trees. It then writes a rewritten copy of each
 * res tree under target/aar-res and passes the app's res plus those copies as -S folders, along
 * with the library manifest packages, to one aapt package call. Every macro must be collected
 * before any file is rewritten, and the R patch can only run after aapt has written its sources.
 * If aapt fails, the process ends with status 1 before any patching.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the build, run by Maven before compiling (java build/AndroidResources.java DIR):
 * unpacks every AAR that the dependency plugin copied to target/aar, puts their classes on the class path
 * (target/classes), prepares each AAR's res/ for Debian's aapt 1, and links them with src/main/res into
 * target/resources.ap_ (the resource apk that Robolectric loads) and R classes under
 * target/generated-sources/r for the app and for every library package that reads its own R.
 */
public class AndroidResources {
    /**
     * Framework resources passed to aapt with -I so that android: attributes and styles resolve;
     * the absolute path must exist on the machine running the build.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Captures a macro's name and its text body; the body may not contain '<', so a macro whose
     * value holds markup is not matched.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /**
     * Matches a self-closing attr declaration in the android: namespace, with other attributes
     * before or after the name; fix() rewrites each match to a bare attr with only the name, so
     * those other attributes are dropped.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*?name=\"(android:[^\"]+)\"[^>]*?/>");
    /**
     * Finds an API level qualifier in a folder name, checking only the first -vN: values-v31 gives
     * 31 and prepare() skips the folder, while drawable-v21 gives 21 and is kept.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)");
    /**
     * Reads the first package attribute in a library manifest.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // Without an argument the project directory is the current directory.
        Path base = Path.of(args.length > 0 ? args[0] : ".");
        Path target = base.resolve("target");
        Path aars = target.resolve("aar");
        List<Path> libs = new ArrayList<>();
        if (Files.isDirectory(aars)) {
            try (Stream<Path> s = Files.list(aars)) {
                // Sorting keeps the library order, and with it the order of -S folders given to
                // aapt, the same on every run.
                for (Path aar : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".aar")).sorted()::iterator) {
                    // Each archive unpacks next to itself into a folder named without .aar:
                    // foo.aar goes to target/aar/foo.
                    Path dir = aars.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
                    // An existing manifest marks the folder as already unpacked, so later builds
                    // skip the unzip.
                    if (!Files.exists(dir.resolve("AndroidManifest.xml"))) {
                        unzip(aar, dir);
                    }
                    libs.add(dir);
                }
            }
        }
        // Guarded by its own marker file, so the class files are copied only on the first build.
        unpackClasses(libs, target.resolve("classes"), target.resolve("aar-classes.done"));

        // Macros are defined in one library's values and used in another's: collect them all first.
        Map<String, String> macros = new LinkedHashMap<>();
        for (Path lib : libs) {
            for (Path f : xmlFiles(lib.resolve("res"))) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) {
                    // When two libraries define the same macro name, the later one in sorted order
                    // wins.
                    macros.put(m.group(1), m.group(2));
                }
            }
        }
        Path prepared = target.resolve("aar-res");
        // The prepared copies are rebuilt from scratch each run because prepare() uses Files.copy
        // without REPLACE_EXISTING, which throws on files left from an earlier run.
        deleteTree(prepared);
        // -m makes aapt create package folders under -J, and --auto-add-overlay lets later -S
        // folders add resources the earlier ones lack; src/main/res comes first, so it takes
        // precedence over library copies.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK,
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // A LinkedHashSet drops duplicate packages while keeping library order.
        Set<String> packages = new LinkedHashSet<>();
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            Path manifest = lib.resolve("AndroidManifest.xml");
            // A library without a manifest, or whose manifest has no package attribute, adds no
            // package, but its res is still prepared.
            if (Files.exists(manifest)) {
                Matcher m = PACKAGE.matcher(Files.readString(manifest));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
            // Libraries that carry only classes contribute no -S folder.
            if (!Files.isDirectory(res)) {
                continue;
            }
            // Each library gets its own folder named after its unpacked folder, so same-named
            // files from two libraries do not collide.
            Path out = prepared.resolve(lib.getFileName().toString());
            prepare(res, out, macros);
            command.add("-S");
            command.add(out.toString());
        }
        // aapt writes an R class for each package in this colon-separated list, with the same ids
        // as the app's R.
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            command.add(String.join(":", packages));
        }
        Files.createDirectories(target.resolve("generated-sources/r"));
        // inheritIO shows aapt's messages in the build output.
        Process p = new ProcessBuilder(command).inheritIO().start();
        // A non-zero exit ends the process with status 1, so no later step runs against missing or
        // stale R sources.
        if (p.waitFor() != 0) {
            System.exit(1);
        }
        // Runs last because it edits a file that aapt has just written.
        patchCoreR(target.resolve("generated-sources/r/androidx/core/R.java"));
    }

    /** Unzips each AAR's classes.jar and libs/*.jar into the output folder, once. */
    static void unpackClasses(List<Path> libs, Path classes, Path done) throws IOException {
        // The marker is written only after every jar is copied, so an interrupted run repeats the
        // whole copy next time.
        if (Files.exists(done)) {
            return;
        }
        Files.createDirectories(classes);
        for (Path lib : libs) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(lib.resolve("classes.jar"))) {
                jars.add(lib.resolve("classes.jar"));
            }
            if (Files.isDirectory(lib.resolve("libs"))) {
                try (Stream<Path> s = Files.list(lib.resolve("libs"))) {
                    s.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        String name = e.getName();
                        // META-INF entries are skipped, except the services files that
                        // ServiceLoader reads from the class path.
                        if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/")) {
                            continue;
                        }
                        Path to = classes.resolve(name);
                        Files.createDirectories(to.getParent());
                        // A later jar's entry replaces a same-named entry from an earlier jar,
                        // because copy replaces existing files.
                        copy(zip, to);
                    }
                }
            }
        }
        Files.writeString(done, "");
    }

    /**
     * Writes every file entry under dir and creates parent folders as needed; directory entries
     * are skipped because writing their files creates them.
     */
    static void unzip(Path zipFile, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(zipFile))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!e.isDirectory()) {
                    Path to = dir.resolve(e.getName());
                    Files.createDirectories(to.getParent());
                    copy(zip, to);
                }
            }
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Copies one res/ folder with the changes that aapt 1 needs. */
    static void prepare(Path res, Path out, Map<String, String> macros) throws IOException {
        // Only the direct children of res are listed: type folders such as values or layout-land,
        // and then their files.
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                String name = dir.getFileName().toString();
                Matcher v = VERSION.matcher(name);
                // Folders for API 30 and up are left out entirely: values-v30 is dropped,
                // values-v29 is kept.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) {
                    continue;
                }
                Path to = out.resolve(name);
                Files.createDirectories(to);
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        Path dest = to.resolve(f.getFileName().toString());
                        // Non-XML files such as images are copied byte for byte; XML files are
                        // rewritten as text by fix.
                        if (!f.toString().endsWith(".xml")) {
                            Files.copy(f, dest);
                            continue;
                        }
                        // Every folder whose name starts with layout, qualified ones included,
                        // gets the id rewriting.
                        Files.writeString(dest, fix(Files.readString(f), name.startsWith("layout"), macros));
                    }
                }
            }
        }
    }

    static String fix(String xml, boolean layout, Map<String, String> macros) {
        // Definitions are dropped here because main has already gathered their values.
        xml = MACRO.matcher(xml).replaceAll("");
        for (Map.Entry<String, String> m : macros.entrySet()) {
            xml = xml.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"")
                    .replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
        }
        // Turns id elements into item type id, removes the lStar declaration and every lStar
        // attribute use, and rewrites one percentage dimen as a fraction item.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                .replaceAll("android:lStar=\"[^\"]*\"", "")
                .replace("<dimen name=\"m3_fab_corner_size\">30%</dimen>",
                        "<item name=\"m3_fab_corner_size\" type=\"dimen\" format=\"fraction\">30%</item>");
        xml = ANDROID_ATTR.matcher(xml).replaceAll("<attr name=\"$1\"/>");
        if (layout) {
            // In layouts every @id/ reference becomes @+id/, so aapt creates an id that is
            // referenced before, or without, a definition.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    /** androidx.core reads ColorStateListItem_android_lStar, whose attribute aapt 1 does not know. */
    static void patchCoreR(Path r) throws IOException {
        // Does nothing when aapt wrote no androidx.core R.
        if (!Files.exists(r)) {
            return;
        }
        String src = Files.readString(r);
        // Stops if the field already exists, so repeated runs never add it twice.
        if (src.contains("ColorStateListItem_android_lStar")) {
            return;
        }
        // Copies the value of ColorStateListItem_lStar: if it is 3, a field
        // ColorStateListItem_android_lStar = 3 is inserted right after it.
        Matcher m = Pattern.compile("public static final int ColorStateListItem_lStar\\s*=\\s*(\\d+);").matcher(src);
        if (m.find()) {
            src = src.replace(m.group(), m.group() + "\n        public static final int ColorStateListItem_android_lStar = "
                    + m.group(1) + ";");
            Files.writeString(r, src, StandardCharsets.UTF_8);
        }
    }

    /**
     * Walks recursively, so XML in every folder under res is returned; a missing res gives an
     * empty list.
     */
    static List<Path> xmlFiles(Path res) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(f -> f.toString().endsWith(".xml")).forEach(out::add);
            }
        }
        return out;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts children before their parents, so each directory is empty by
            // the time it is deleted.
            for (Path p : (Iterable<Path>) s.sorted((a, b) -> b.compareTo(a))::iterator) {
                Files.delete(p);
            }
        }
    }
}
