// Stand-in for Forge's mod loading: finds the mod on the class path, constructs it and posts its
// events in Forge's order, then creates the dragon renderer.
package net.minecraftforge.fml;

import com.github.kay9.dragonmounts.client.DragonRenderer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader
{
    /**
     * Loads the mod whose classes folder holds META-INF/mods.toml; the chest storage mod is in the
     * game only when asked for.
     */
    public static DragonRenderer load(boolean chestStorage) throws Exception
    {
        Path toml = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI());
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml, StandardCharsets.UTF_8));
        modId.find();
        ModList.get().mods.addAll(List.of("dragonmounts", modId.group(1)));
        if (chestStorage)
        {
            ModList.get().mods.add("dragonmounts_chest_storage");
        }

        // The vanilla shears, as the game's own data registers and tags them.
        Item shears = new Item(new Item.Properties().durability(238));
        ForgeRegistries.ITEMS.entries.put(ResourceLocation.parse("minecraft:shears"), shears);
        Tags.Items.SHEARS.values.add(shears);

        Class.forName(findModClass(toml.getParent().getParent(), modId.group(1))).getConstructor().newInstance();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new RegisterEvent(Registries.f_279569_));
        modBus.post(new EntityAttributeModificationEvent());
        return new DragonRenderer(new EntityRendererProvider.Context());
    }

    /**
     * Reads the class files with ASM, so that no class is loaded before its mod is constructed.
     */
    private static String findModClass(Path root, String modId) throws Exception
    {
        for (Path file : Files.walk(root).filter(path -> path.toString().endsWith(".class")).toList())
        {
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
            for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations)
            {
                if (annotation.desc.equals(Type.getDescriptor(Mod.class)) && modId.equals(annotation.values.get(1)))
                {
                    return node.name.replace('/', '.');
                }
            }
        }
        throw new ClassNotFoundException("No @Mod class for " + modId);
    }
}
