package engine

/**
 * Marks the running wallpaper engine.
 */
interface EngineHandle
