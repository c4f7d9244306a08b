/*
 * Stand-in for the game engine's native library sfminecraft, which MainActivity loads at start.
 * No Java code calls into the engine today, so it defines nothing.
 */
