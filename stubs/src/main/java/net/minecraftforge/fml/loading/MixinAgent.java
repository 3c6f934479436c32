// Stand-in for Forge's Mixin launch: a Java agent that boots Mixin with this small service (class
// bytes from the system class loader, global properties in a map) and applies the config it is
// given to each class the system class loader loads.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinServiceBootstrap;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

/**
 * Forge runs Mixin as a ModLauncher service on its transforming class loader, not as a Java agent
 * over the system class loader.
 */
public final class MixinAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IMixinServiceBootstrap, IGlobalPropertyService, ClassFileTransformer
{
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;

    public static void premain(String config, Instrumentation instrumentation)
    {
        MixinBootstrap.init();
        // The game is client and server in one, so client mixins apply too.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration(config);
        transformer = ((MixinAgent) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes)
    {
        if (loader != ClassLoader.getSystemClassLoader() || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/"))
        {
            return null;
        }
        try
        {
            return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
        }
        catch (Throwable failure)
        {
            // The JVM drops what a transformer throws; print it so that a failed mixin is seen.
            failure.printStackTrace();
            throw failure;
        }
    }

    @Override
    public String getName()
    {
        return "ForgeStandIn";
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public MixinEnvironment.Phase getInitialPhase()
    {
        return MixinEnvironment.Phase.DEFAULT;
    }

    @Override
    public IClassProvider getClassProvider()
    {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider()
    {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider()
    {
        return null;
    }

    @Override
    public IClassTracker getClassTracker()
    {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail()
    {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents()
    {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer()
    {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name)
    {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    @Override
    public URL[] getClassPath()
    {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException
    {
        return Class.forName(name, true, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException
    {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException
    {
        return findClass(name, initialize);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException
    {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException
    {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * runTransformers is ignored, so the node always holds the raw class-path bytes, though
     * Mixin's flag asks for transformed ones.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException
    {
        try (InputStream bytes = getResourceAsStream(name.replace('.', '/') + ".class"))
        {
            if (bytes == null)
            {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(node, readerFlags);
            return node;
        }
    }

    @Override
    public String getServiceClassName()
    {
        return MixinAgent.class.getName();
    }

    @Override
    public void bootstrap()
    {
    }

    @Override
    public IPropertyKey resolveKey(String name)
    {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key)
    {
        return (T) PROPERTIES.get(key);
    }

    @Override
    public void setProperty(IPropertyKey key, Object value)
    {
        PROPERTIES.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue)
    {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue)
    {
        Object value = PROPERTIES.get(key);
        return value == null ? defaultValue : value.toString();
    }

    private record Key(String name) implements IPropertyKey
    {
    }
}
