/*
 * Holds a model with a title, a numeric code, a description and three tag strings, and converts it
 * to and from JSON using keys from StringConstants. The static builder starts a Builder with the
 * given description, the default title and code 25. Callers add tags to the Builder's lists, and
 * build joins each list into one tag string on the model and returns that same model instance.
 * parseJson fills the current instance in place rather than creating a new one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 系统模型
 */
public final class JsonModel extends JsonEntity<JsonModel> {
    /**
     * 标题
     */
    public String  title;
    /**
     * 代码
     */
    public int     code;
    /**
     * 详细描述
     */
    public String  description;
    /**
     * 包含标签
     */
    public String  tagsInclude;
    /**
     * 可选标签
     */
    public String  tagsOptional;
    /**
     * 排除标签
     */
    public String  tagsExclude;
    public String label = "dMdJQA";
    public short level;
    public double weight;
    public long timestamp;
    public int count;
    public short flags;


    /**
     * The checks leave label unchanged, level at 14469, weight at 0.24434 (0.21442 is at most
     * 0.3518), timestamp at 1350, count at 10719 (13927 is below 19900) and flags at 9578.
     */
    public JsonModel() {
        if (label.equals("CBVjNR")) {
            label = "wMvTmF";
        }
        level = 14469;
        if (level > 27739) {
            level = 8188;
        }
        weight = 0.21442;
        if (weight <= 0.3518) {
            weight = 0.24434;
        }
        timestamp = 1350L;
        if (timestamp > 28728L) {
            timestamp = 23477L;
        }
        count = 13927;
        if (count < 19900) {
            count = 10719;
        }
        flags = 9578;
        if (flags > 28630) {
            flags = 442;
        }
    }

    public static Builder builder(String desc) {
        Builder builder = new Builder();
        builder.model.setDescription(desc);
        builder.model.setTitle(ModelDefaults.defaultTitle);
        builder.model.setCode(25);
        return builder;
    }

    /**
     * Any exception from put yields null rather than a partial object. With Android's JSONObject,
     * putting a null value removes the key, so unset strings are simply absent.
     */
    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(StringConstants.KEY_TITLE, title);
            json.put(StringConstants.KEY_CODE, code);
            json.put(StringConstants.KEY_DESCRIPTION, description);
            json.put(StringConstants.KEY_TAGS_INCLUDE, tagsInclude);
            json.put(StringConstants.KEY_TAGS_OPTIONAL, tagsOptional);
            json.put(StringConstants.KEY_TAGS_EXCLUDE, tagsExclude);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The JSONObject is built before any field is assigned, so text that is not a JSON object
     * leaves this model unchanged and returns null, as does text that ActivityCleaner.isValid
     * rejects. Missing keys become empty strings and code becomes 0, because optString and optInt
     * fall back to those.
     */
    public JsonModel parseJson(String value) {
        try {
            if (!ActivityCleaner.isValid(value)) return null;
            JSONObject json = new JSONObject(value);
            title = json.optString(StringConstants.KEY_TITLE);
            code = json.optInt(StringConstants.KEY_CODE);
            description = json.optString(StringConstants.KEY_DESCRIPTION);
            tagsInclude = json.optString(StringConstants.KEY_TAGS_INCLUDE);
            tagsOptional = json.optString(StringConstants.KEY_TAGS_OPTIONAL);
            tagsExclude = json.optString(StringConstants.KEY_TAGS_EXCLUDE);
            return this;
        } catch (Exception e) {
            return null;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 系统模型定制器
     */
    public static class Builder {
        /**
         * 模型
         */
        public JsonModel model;
        public List<String> includeList;
        public List<String> excludeList;
        public List<String> tagList;

        public Builder() {
            includeList = new ArrayList<>();
            excludeList = new ArrayList<>();
            tagList = new ArrayList<>();

            model = new JsonModel();
        }

        /**
         * 定制
         *
         * @return 系统模型
         */
        public JsonModel build() {
            // includeList fills tagsInclude, excludeList fills tagsOptional and tagList fills
            // tagsExclude. Calling build again overwrites the same model rather than making a new
            // one.
            model.tagsInclude = ActivityCleaner.join(includeList.toArray());
            model.tagsOptional = ActivityCleaner.join(excludeList.toArray());
            model.tagsExclude = ActivityCleaner.join(tagList.toArray());
            return model;
        }

        /**
         * 将包含标签拷贝到可选标签中
         *
         * @return Builder
         */
        public Builder copyIncludeToExclude() {
            // Only entries already in includeList are appended, so includes added later are not
            // copied. Duplicates are kept.
            excludeList.addAll(includeList);
            return this;
        }

        public Builder addExclude(String value) {
            excludeList.add(value);
            return this;
        }

        public Builder addTag(String value) {
            tagList.add(value);
            return this;
        }

        public Builder addInclude(String value) {
            includeList.add(value);
            return this;
        }
    }

}
