/*
 * Rewrites compiled class files in place so that type references follow the rows of MAP. main
 * walks every directory argument and collects all .class files under it. Each file is then read
 * with ASM, passed through a ClassRemapper built on one shared Remapper, and written back over the
 * same path. MAP is the only shared state, and the Remapper reads it in order with the first
 * matching row winning.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * SmartRefreshLayout 2.1.0 is compiled against the old support library, which Gradle's jetifier would have
 * rewritten to AndroidX. Without Gradle, build/aapt.sh runs this over the unpacked classes of those AARs: every
 * reference to a support class named below becomes its AndroidX class.
 * Usage: java -cp asm.jar:asm-tree.jar:asm-commons.jar build/Jetify.java DIR...
 */
public class Jetify {

    /**
     * Each row is {from, to} in internal slash form. A from ending in / is a package prefix and
     * moves everything below it, nested packages included. Any other from matches only that exact
     * class and its nested classes. Rows are tried top to bottom, so the exact ViewPager row must
     * stay above the android/support/v4/view/ prefix row, which would otherwise send ViewPager to
     * androidx/core/view.
     */
    private static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
            {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] entry : MAP) {
                    String from = entry[0];
                    // The extra test stops a class entry from matching a longer name. With from
                    // android/support/v4/app/Fragment, the name
                    // android/support/v4/app/FragmentActivity fails because the next character is
                    // 'A', so it falls through to its own row.
                    // android/support/v4/app/Fragment$SavedState passes on '$'.
                    if (name.startsWith(from) && (from.endsWith("/") || name.length() == from.length()
                            || name.charAt(from.length()) == '$')) {
                        // The unmatched tail is kept, so Fragment$SavedState becomes
                        // androidx/fragment/app/Fragment$SavedState.
                        return entry[1] + name.substring(from.length());
                    }
                }
                // Names that no row covers, including every non-support class, come back
                // unchanged.
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> files = Files.walk(Path.of(dir))) {
                // The paths are collected into a list first, so the walk's stream is closed before
                // any file is rewritten.
                classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // With flags 0, ASM recomputes neither max stack and locals nor frames; renaming
                // types changes neither, and the remapper rewrites the types inside existing
                // frames.
                ClassWriter writer = new ClassWriter(0);
                // ClassRemapper sends every type name the class mentions through remapper.map
                // before the writer sees it: superclass, interfaces, descriptors, signatures,
                // annotations and instructions.
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // An IOException or an unreadable class ends main at that file, and the files
                // handled before it stay rewritten.
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
