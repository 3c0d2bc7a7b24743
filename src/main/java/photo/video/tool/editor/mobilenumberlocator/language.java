/*
 * Pairs a display name with its code; the package-private fields are read directly, with no
 * getters.
 */
package photo.video.tool.editor.mobilenumberlocator;

/**
 * One entry of Utils.getAllLanguage: a language's name and its code.
 */
public class language {
    String name;
    String code;

    public language(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
