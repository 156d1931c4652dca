// Replacement for the skill framework's SkillDataInitialization, written from this mod's calls alone.
package net.velnebex.somebasicskills.skilldata;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Skill data by skill id, read once from the mod's skill data file on the classpath.
 */
public class SkillDataInitialization {
    public static final String SKILL_DATA_RESOURCE = "data/dfoswordmanskilltree/skilldata.json";

    private static HashMap<String, SkillDataJson> ID2SkillData;

    /**
     * Loads the file on the first call; later calls return the same map, so hooks set on its
     * entries stay.
     */
    public static synchronized HashMap<String, SkillDataJson> getID2SkillData() {
        if (ID2SkillData == null) {
            ClassLoader loader = SkillDataInitialization.class.getClassLoader();
            try (InputStream in = loader.getResourceAsStream(SKILL_DATA_RESOURCE)) {
                if (in == null) {
                    throw new IllegalStateException("Skill data not found on the classpath: " + SKILL_DATA_RESOURCE);
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    ID2SkillData = new Gson().fromJson(reader, new TypeToken<HashMap<String, SkillDataJson>>() {}.getType());
                }
            } catch (IOException e) {
                throw new IllegalStateException("Skill data could not be read: " + SKILL_DATA_RESOURCE, e);
            }
        }
        return ID2SkillData;
    }
}
