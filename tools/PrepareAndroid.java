/*
 * Reads the AAR lists left in target, unpacks each AAR once and copies its classes into the main
 * or test class output; main AARs also give a cleaned copy of res/ and their manifest package. One
 * aapt run then compiles the app's resources with those copies into resources.ap_ and R.java. An R
 * is then written for each gathered package, and the test config is pointed at the results. The
 * static base and target, set first in main, are shared by every other method. Stamp files and
 * modification times let a rerun skip work already done.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by the pom in generate-sources): puts the AARs' classes on the class paths,
 * compiles the app's and the AARs' resources with Debian's aapt, writes R for the app and for
 * each library package, and writes the config through which Robolectric finds them.
 * Usage: java tools/PrepareAndroid.java BASEDIR TARGETDIR
 */
public class PrepareAndroid {
    /**
     * The app's package: aapt writes its R and every library R extends that R's nested classes, so
     * main drops it from the package set.
     */
    static final String APP = "com.evvelio.input";
    /** R packages that the code imports besides the app's and the libraries'. */
    static final String[] OTHER_R = {"com.lanvovio.ime.ui", "com.base.subscribe", "app.phonelogin", "com.tools.pay"};
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * Set once by main; every other method resolves its paths against them, so none may run before
     * main sets them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        List<Path> main = aars("aars-main.txt");
        List<Path> test = aars("aars-test.txt");
        // A path on both lists counts as main only: with main a.aar and test a.aar:b.aar, test
        // keeps just b.aar.
        test.removeAll(main);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>(Arrays.asList(OTHER_R));
        for (Path aar : main) {
            Path dir = unpack(aar);
            copyClasses(dir, target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                resDirs.add(cleanRes(res, target.resolve("aar-res").resolve(dir.getFileName())));
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Takes the first package attribute of the manifest text; a manifest without one
                // adds no package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // Test-only AARs give classes only; their resources are not compiled and their packages
        // get no R.
        for (Path aar : test) copyClasses(unpack(aar), target.resolve("test-classes"));
        packages.remove(APP);
        compileResources(resDirs, packages);
        writeTestConfig();
    }

    /**
     * Paths are joined by the platform path separator, so on Linux "a.aar:b.aar" gives two paths;
     * a blank file gives an empty list.
     */
    static List<Path> aars(String list) throws IOException {
        String text = Files.readString(target.resolve(list)).trim();
        List<Path> out = new ArrayList<>();
        if (!text.isEmpty()) for (String p : text.split(File.pathSeparator)) out.add(Paths.get(p));
        return out;
    }

    static Path unpack(Path aar) throws IOException {
        Path dir = target.resolve("aars").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        // The stamp is made only after a full unzip, so a run cut short unpacks again over what it
        // left.
        if (Files.exists(dir.resolve(".done"))) return dir;
        unzip(Files.newInputStream(aar), dir, n -> true);
        Files.createFile(dir.resolve(".done"));
        return dir;
    }

    static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = dir.resolve(e.getName()).normalize();
                // An entry such as ../x that normalizes to a path outside dir is skipped.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry; an existing file is replaced, so a later jar's
                // class of the same name wins.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Unzips the AAR's classes.jar and libs/*.jar into a class output folder, once. */
    static void copyClasses(Path dir, Path classes) throws IOException {
        // The stamp lives in the class output itself, so clearing that folder makes the classes
        // copy again.
        Path stamp = classes.resolve("META-INF/aars/" + dir.getFileName());
        if (Files.exists(stamp)) return;
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            // && binds before ||: kept are .class files except module-info and META-INF/versions
            // copies, plus .kotlin_module files and META-INF/services entries;
            // META-INF/MANIFEST.MF is dropped.
            unzip(Files.newInputStream(jar), classes,
                n -> n.endsWith(".class") && !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/")
                    || n.startsWith("META-INF/") && (n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/")));
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, "");
    }

    /** A copy of an AAR's res/ that Debian's aapt 1 accepts. */
    static Path cleanRes(Path res, Path out) throws IOException {
        Path done = out.resolveSibling(out.getFileName() + ".done");
        if (Files.exists(done)) return out;
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // All macros are gathered before any file is written, so a use is inlined even when its
        // definition sits in a file walked later; a name defined twice keeps the last value read.
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
            // Folders qualified v30 and up are left out: values-v31 is dropped, values-v21 is
            // kept.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f);
            if (folder.startsWith("values")) {
                text = text.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                // Both id forms become an id item; any text inside an <id> element is dropped.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\">[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
                // For example, <dimen name="w">50%</dimen> becomes a fraction item with the same
                // name and value.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // Drops format from android: attribute declarations, whether format comes after or
                // before name.
                text = text.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
                text = dedupeStyleableAttrs(text);
            } else if (folder.startsWith("layout")) {
                // A "@+id/ reference creates the id wherever no values file declares it.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Inlines uses as element text or as a whole quoted value: with m = 8dp,
            // <item>@macro/m</item> becomes <item>8dp</item>; other forms stay as they are.
            for (Map.Entry<String, String> e : macros.entrySet()) {
                text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                    .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            }
            Files.writeString(dest, text);
        }
        // Written last, so a run cut short redoes the whole copy.
        Files.writeString(done, "");
        return out;
    }

    /**
     * In each declare-styleable block, keeps the first attr of each name, whether self-closing or
     * with a body, and drops the repeats; text outside blocks is kept by appendReplacement and
     * appendTail.
     */
    static String dedupeStyleableAttrs(String text) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"(\\s*/>|[^/]*?>.*?</attr>)").matcher(m.group());
            StringBuilder inner = new StringBuilder();
            while (a.find()) a.appendReplacement(inner, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(inner);
            m.appendReplacement(sb, Matcher.quoteReplacement(inner.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Declares android:lStar (API 31), which core reads at run time, in a tiny extra framework package. */
    static Path lStarPackage() throws Exception {
        Path dir = target.resolve("lstar");
        Path apk = dir.resolve("lstar.apk");
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        // package="android" puts lStar in the android namespace.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
            "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/public.xml"),
            "<resources><attr name=\"lStar\" format=\"float\"/>"
                + "<public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/></resources>\n");
        run("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
            "-S", dir.resolve("res").toString(), "-F", apk.toString());
        return apk;
    }

    static void compileResources(List<Path> libRes, Set<String> packages) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res");
        Path apk = target.resolve("resources.ap_");
        Path gen = target.resolve("generated-sources/r");
        // Skipped when the apk and gen exist and nothing in the app's res, manifest or assets is
        // newer: with the newest file at 100 and the apk at 200 nothing runs, and an edit at 250
        // recompiles.
        if (Files.exists(apk) && Files.exists(gen) && newest(res, manifest, base.resolve("src/main/assets")) < Files.getLastModifiedTime(apk).toMillis()) return;
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "-M", manifest.toString(), "-I", FRAMEWORK, "-I", lStarPackage().toString(),
            "-J", gen.toString(), "-F", apk.toString()));
        // aapt gives the first -S folder precedence, so app resources win over library ones of the
        // same name.
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        run(cmd.toArray(new String[0]));
        Path appR = gen.resolve(APP.replace('.', '/')).resolve("R.java");
        // Made non-final so the library R classes written below can extend them.
        String r = Files.readString(appR).replace("public static final class", "public static class");
        Files.writeString(appR, r);
        List<String> kinds = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) kinds.add(m.group(1));
        for (String pkg : packages) {
            // For example, com.tools.pay.R.string extends the app's R.string, so its names reach
            // the app's inherited ids.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String k : kinds) sb.append("    public static final class ").append(k)
                .append(" extends ").append(APP).append(".R.").append(k).append(" {}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
    }

    /**
     * Robolectric reads this file from the test class path; the merged entries point at the app's
     * own source folders and at the apk built above.
     */
    static void writeTestConfig() throws IOException {
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Files.writeString(out, String.join("\n",
            "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
            "android_merged_resources=" + base.resolve("src/main/res"),
            "android_merged_assets=" + base.resolve("src/main/assets"),
            "android_resource_apk=" + target.resolve("resources.ap_"),
            "android_custom_package=" + APP, ""));
    }

    /**
     * Missing paths are skipped; gives 0 when none exists.
     */
    static long newest(Path... paths) throws IOException {
        long t = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return t;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes the children before their folder.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static void run(String... cmd) throws Exception {
        // A nonzero exit throws with the command line, which stops main.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
